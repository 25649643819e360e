/*
 * Receives the whetherYouth flag; checkStatus treats 1 as on and 0 as off.
 */
package com.daldara.teenagermodel.controller;

public interface BbsWhetherYouthResult {
        void onSuccess(int whetherYouth);
}
