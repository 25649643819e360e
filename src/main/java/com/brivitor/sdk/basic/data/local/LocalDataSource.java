package com.brivitor.sdk.basic.data.local;

/** Data kept on the phone only (nothing is read through it yet). */
public interface LocalDataSource {
}
