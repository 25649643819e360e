/*
 * Reuses the parent's blocking screen and only swaps the message resource name that timeOutText
 * returns.
 */
package com.daldara.teenagermodel.view;

/**
 * 青少年模式: 22:00-6:00 不可使用. Same blocking screen as TeenagerModelTimeOutActivity with the
 * night-time text.
 */
public class TeenagerModelTimeOutActivity1 extends TeenagerModelTimeOutActivity {

	@Override
	protected String timeOutText() {
		return "teenager_timeout_night";
	}
}
