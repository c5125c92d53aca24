/*
 * Message.what codes used by CaptureActivityHandler and DecodeHandler. Each value has to stay
 * distinct from the others.
 */
package scanner.resource.id;

/**
 * 扫码解码流程的消息编号（Message.what）。
 */
public final class DecodeMessages {
    public static final int auto_focus = 1;
    public static final int decode = 2;
    public static final int decode_failed = 3;
    public static final int decode_succeeded = 4;
    public static final int quit = 5;
    public static final int restart_preview = 6;
}
