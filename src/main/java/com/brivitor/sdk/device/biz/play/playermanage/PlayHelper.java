package com.brivitor.sdk.device.biz.play.playermanage;

/** Helper of the player presenter (holds nothing yet). */
public class PlayHelper {
}
