/*
 * Starts the fragment's device stream over its channel: binds, plays, then sends openAIFace if
 * face recognition is on; the channel and deviceId must already be set.
 */
package app.device.fragment;

public class PersonFaceStarter extends Thread {

    public final PersonFaceFragment fragment;

    public PersonFaceStarter(PersonFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.channel.bindChannel(fragment.deviceId);
        fragment.channel.play(fragment.deviceId);
        if (fragment.aiFaceEnabled) {
            //开启人脸识别
            fragment.channel.config(fragment.deviceId, "openAIFace");
        }
    }
}
