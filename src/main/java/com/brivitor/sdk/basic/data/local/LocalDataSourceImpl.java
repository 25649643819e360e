/*
 * Empty implementation of LocalDataSource that adds no members of its own.
 */
package com.brivitor.sdk.basic.data.local;

public class LocalDataSourceImpl implements LocalDataSource {
}
