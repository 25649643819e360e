/* Stand-in for the Kuaishou ad/content SDK (not served here); KsLoadManager says what it loads. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public boolean showLandscape;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        /**
         * Never read: the stub ad ignores the config it is shown with.
         */
        public Builder showLandscape(boolean landscape) { config.showLandscape = landscape; return this; }

        public KsVideoPlayConfig build() { return config; }
    }
}
