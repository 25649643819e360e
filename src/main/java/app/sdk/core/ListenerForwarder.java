package app.sdk.core;

import com.smart.base.PlayerCallback;
import com.smart.base.RequestConfigurer;
import com.smart.play.PlaySdkManager2;

import org.json.JSONException;
import org.json.JSONObject;

 /**
  * Forwards player callbacks to core.listener, dropping every event while no listener is set.
  */
 class ListenerForwarder extends PlayerCallback {
 CoreSdk core;

		@Override
		public void onPrepared() {
			if (core.listener != null) {
				core.listener.onReady();
			}
		}

		@Override
		public void onFailure(int errorCode){
			if (core.listener != null) {
				core.listener.onError(errorCode);
			}
			// This code also stops the whole core, which clears the listener and the static load
			// callback.
			if (60504001 == errorCode) {
				core.stop();
			}
		}

		@Override
		public void onPlayStatus(boolean playing, int errorCode) {
			// The error is forwarded only when the playing flag matches
			// PlaySdkManager2.isActive(); mismatched reports are dropped.
			if (core.listener != null && ((PlaySdkManager2.isActive() && playing) ||
					(!PlaySdkManager2.isActive() && !playing))) {
				core.listener.onError(errorCode);
			}
			if (60504001 == errorCode) {
				core.stop();
			}
		}
		@Override
		public void onMessage(String msg) {
			if (core.listener != null) {
				core.listener.onMessage(msg);
			}
		}

		@Override
		public void onProgress(int progress) {
			if (core.listener != null) {
				core.listener.onPlayState(progress);
			}
		}


		@Override
		public void onBuffer(int percent) {
			if (core.listener != null) {
				core.listener.onCount(percent);
			}
		}

		@Override
		public void onTick(int time) {
			if (core.listener != null) {
				core.listener.onTime(time);
			}
		}


		@Override
		public void onDelay(int delay) {
			super.onDelay(delay);
		}

		@Override
		public void onInfo(int category, String level, String description) {
			if (core.listener != null) {
				core.listener.onInfo(category, level, description);
			}
		}

		@Override
		public void onReport(int type, String first, String second) {
			if (core.listener != null) {
				core.listener.onReport(type, first, second);
			}
		}

		@Override
		public void onRange(int rangeBegin, int rangeEnd) {
			if (core.listener != null) {
				core.listener.onRange(rangeBegin, rangeEnd);
			}
		}

		@Override
		public void onSegment(RequestConfigurer f, int segment, int endSegment) {
			if (core.listener != null) {
				core.listener.onSegment(segment, endSegment);
			}
		}

		/**
		 * The size value is unused: type 1 maps to error 504004 and any other type to 504003.
		 */
		@Override
		public void onSize(int type, long size) {
			if (core.listener != null) {
				int newErrorCode;
				if(type == 1){
					newErrorCode = 504004;
				}else{
					newErrorCode = 504003;
				}
				core.listener.onError(newErrorCode);
			}
		}

		@Override
		public void onCode(int code, int operate) {
			if (core.listener != null) {
				core.listener.onCode(code, operate);
			}
		}

		/**
		 * size and pos are passed as onRange's range and max.
		 */
		@Override
		public void onUpdate(RequestConfigurer f, int size, int pos) {
			if (core.listener != null) {
				core.listener.onRange(size, pos);
			}
		}

		@Override
		public void onChange(RequestConfigurer f, int pos) {
			if (core.listener != null) {
				core.listener.onPlayState(pos);
			}
		}

		@Override
		public void onStatus(int state) {
			if (core.listener != null) {
				core.listener.onStatus(state);
			}
		}

		@Override
		public void onFailed(RequestConfigurer f, int code, String error) {
			// Handled like onFailure, so 60504001 stops the core here too; the message is dropped.
			onFailure(code);
		}

		@Override
		public void onErrorMsg(int code, String reason) {
			if (core.listener != null) {
				core.listener.onErrorMsg(code, reason);
			}
		}

		@Override
		public void onText(String text) {
			if (core.listener != null) {
				core.listener.onText(text);
			}
		}

		@Override
		public void onFlag(String tag, boolean status) {
			if (core.listener != null) {
				core.listener.onFlag(tag, status);
			}
		}

		@Override
		public void onResult(boolean fromBinder, int code, String message) {
			if (core.listener != null) {
				// Reported as a warning even for the stopping code 60504001.
				core.listener.onWarning(code, message);
			}
			if (60504001 == code) {
				core.stop();
			}
		}

		@Override
		public void onConfig(String settings) {

			// Delay is recorded only while a listener is set. A missing key is skipped, and
			// malformed JSON or a non-integer value is printed and ignored.
			if (core.listener != null) {
				core.listener.onConfig(settings);
				try {
					JSONObject jsonObject = new JSONObject(settings);
					if(jsonObject.has("delayTime")){
						int delayTime = jsonObject.getInt("delayTime");
						core.recordDelay(delayTime);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}
		}

		@Override
		public void onData(String props) {
			if (core.listener != null) {
				core.listener.onData(props);
			}
		}
	}
