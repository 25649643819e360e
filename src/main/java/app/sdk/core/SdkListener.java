package app.sdk.core;

/**
 * Receives events from ListenerForwarder. Several are renamed: progress arrives as onPlayState,
 * buffer percent as onCount, and onSize becomes onError.
 */
public abstract class SdkListener {

	public abstract void onReady();

	public abstract void onStatus(int status);

	public abstract void onRange(int range, int max);

	public abstract void onErrorMsg(int code, String reason);

	public abstract void onInfo(int code, String msg, String reason);

	public abstract void onText(String text);

	public abstract void onFlag(String tag, boolean status);

	/**
	 * Receives raw player failure codes and the 504003/504004 codes made from size events.
	 */
	public abstract void onError(int error);

	public abstract void onCode(int service, int code);

	public abstract void onWarning(int severity, String message);

	public abstract void onReport(int type, String first, String second);

	public abstract void onConfig(String config);

	public abstract void onPlayState(int percent);

	public abstract void onSegment(int duration, int fragment);

	public abstract void onData(String data);

	public abstract void onMessage(String code);

	public abstract void onCount(int count);

	public abstract void onTime(int time);
}
