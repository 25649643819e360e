package com.brivitor.sdk.base.uibase.b;

/** State of one tab of a paged list. */
public class PageState {
}
