/*
 * Holds a user id, a device id, a client IP and a public IP as text and prints all four; it is a
 * separate class from the app.device.DeviceInfo that the analytics code reads.
 */
package app.device.info;

public class DeviceInfo {

    public String userId;
    public String deviceId;
    public String clientIP;
    public String publicIP;

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", clientIP='" + clientIP + '\'' +
                ", publicIP='" + publicIP + '\'' +
                '}';
    }
}
