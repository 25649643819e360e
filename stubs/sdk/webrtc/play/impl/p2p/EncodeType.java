package sdk.webrtc.play.impl.p2p;

import com.nortetec.base.util.CommonUtils;

/** Stand-in for the p2p engine's encode type: the saved one (10 H.265, 2 H.264), else H.264. */
public class EncodeType {
    public static int getEncodeType() {
        int type = CommonUtils.getEncodeType("keyEncodeType");
        return type > 0 ? type : 2;
    }
}
