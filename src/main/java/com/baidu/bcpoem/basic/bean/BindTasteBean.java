/*
 * Three plain values, a text field and two ints, carried through getters and setters only.
 */
package com.baidu.bcpoem.basic.bean;

  /**
    * 签到绑定信息
    *
    */
    public class BindTasteBean {
       private String  applyTasteInfo;
        private int applyTasteStatus;

        public int getIsApplyTaste() {
            return isApplyTaste;
        }

        public void setIsApplyTaste(int isApplyTaste) {
            this.isApplyTaste = isApplyTaste;
        }

        /**
         * Declared between the accessors but an ordinary field; it reads 0 until setIsApplyTaste
         * runs.
         */
        private int isApplyTaste;

        public String getApplyTasteInfo() {
            return applyTasteInfo;
        }

        public void setApplyTasteInfo(String applyTasteInfo) {
            this.applyTasteInfo = applyTasteInfo;
        }

        public int getApplyTasteStatus() {
            return applyTasteStatus;
        }

        public void setApplyTasteStatus(int applyTasteStatus) {
            this.applyTasteStatus = applyTasteStatus;
        }
    }
