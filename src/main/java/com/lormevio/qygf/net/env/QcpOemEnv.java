package com.lormevio.qygf.net.env;

/**
 * Base URL per environment; each value ends with a slash so relative paths can be appended.
 */
public enum QcpOemEnv {
    TEST("http://api-test.example/"),
    PRE("https://api-pre.example/"),
    PRODUCTION("https://api.example/"),
    // the backend stand-in on this machine; the system property "qcp.oem.host" gives its port
    LOCAL("http://127.0.0.1:18080/");

    private String env;

    QcpOemEnv(String env) {
        this.env = env;
    }

    public String getEnv() {
        return this == LOCAL ? System.getProperty("qcp.oem.host", env) : env;
    }

    /**
     * Returns a boxed Boolean; unboxing it is always safe since it is never null.
     */
    public Boolean isTest(){
        return this == TEST;
    }
}
