/*
 * Collects startup settings through a fluent Builder: each setter stores one value and returns the
 * same builder for chaining, and build() copies the builder's current fields into a new
 * QcpOemConfig.
 */
package com.lormevio.qygf.api;

import com.lormevio.qygf.net.env.QcpOemEnv;

public class QcpOemConfig {

    // 基础配置

    public final String clientId;
    public final boolean debugMode;
    /**
     * Unlike clientId and debugMode, this field and qcpOemEnv are not final, so they can still be
     * changed after build().
     */
    public boolean fileLogEnable;
    public QcpOemEnv qcpOemEnv;

    public QcpOemConfig(Builder builder) {
        clientId = builder.clientId;
        debugMode = builder.debugMode;
        fileLogEnable = builder.fileLogEnable;
        qcpOemEnv = builder.qcpOemEnv;
    }

    public static class Builder {
        public String clientId;
        public boolean debugMode = false;
        public boolean fileLogEnable = false;
        /**
         * Defaults are debug and file logging off and the PRODUCTION environment; clientId stays
         * null unless it is set.
         */
        public QcpOemEnv qcpOemEnv = QcpOemEnv.PRODUCTION;

        public QcpOemConfig build() {
            return new QcpOemConfig(this);
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder env(QcpOemEnv qcpOemEnv) {
            this.qcpOemEnv = qcpOemEnv;
            return this;
        }

        public Builder fileLogEnable(boolean fileLogEnable) {
            this.fileLogEnable = fileLogEnable;
            return this;
        }
    }
}
