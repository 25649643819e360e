/*
 * Singleton holding the business type in a volatile field, so a value set during setup is visible
 * to any thread reading it later.
 */
package com.smart.base.stat.report.info;

/**
 * Whether the SDK serves a cloud phone or a cloud game (null until init says).
 */
public final class BusinessManager {
    /**
     * Only two kinds exist. A third would need handling wherever the type is read.
     */
    public enum BusinessType { CLOUD_PHONE, CLOUD_GAME }

    private static final BusinessManager INSTANCE = new BusinessManager();
    private volatile BusinessType businessType;

    public static BusinessManager getInstance() {
        return INSTANCE;
    }

    public void setBusinessType(BusinessType type) { businessType = type; }
    public BusinessType getBusinessType() { return businessType; }
}
