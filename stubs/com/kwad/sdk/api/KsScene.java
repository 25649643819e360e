/* Stand-in for the Kuaishou ad/content SDK (not served here); KsLoadManager says what it loads. */
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private int screenOrientation;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) { scene = new KsScene(posId); }

        /**
         * Stored but never read in the stub, so orientation changes nothing.
         */
        public Builder screenOrientation(int orientation) { scene.screenOrientation = orientation; return this; }

        public KsScene build() { return scene; }
    }
}
