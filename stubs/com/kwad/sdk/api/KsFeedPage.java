/* Stand-in for the Kuaishou ad/content SDK (not served here); KsLoadManager says what it loads. */
package com.kwad.sdk.api;

public class KsFeedPage extends KsContentPage {
}
