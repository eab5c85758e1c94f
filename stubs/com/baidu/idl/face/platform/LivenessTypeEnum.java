/*
 * Stand-in for the liveness actions of Baidu's face SDK (see FaceSDKManager).
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye
}
