/*
 * Stand-in for the face SDK's settings (see FaceSDKManager), which detects nothing with them.
 */
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {
    /**
     * Every setter here discards its value, whereas the SDK's FaceConfig keeps it.
     */
    public void setLivenessTypeList(List<LivenessTypeEnum> value) { }
    public void setLivenessRandom(boolean value) { }
    public void setBlurnessValue(float value) { }
    public void setBrightnessValue(int value) { }
    public void setCropFaceValue(int value) { }
    public void setHeadPitchValue(int value) { }
    public void setHeadRollValue(int value) { }
    public void setHeadYawValue(int value) { }
    public void setMinFaceSize(int value) { }
    public void setNotFaceValue(float value) { }
    public void setOcclusionValue(float value) { }
    public void setCheckFaceQuality(boolean value) { }
    public void setFaceDecodeNumberOfThreads(int value) { }
}
