/*
 * Serializable record of one device. It holds identity fields such as serial number, model,
 * manufacturer and firmware version, and location as latitude, longitude and position text. It
 * also holds SIP settings, cloud storage days, status values, an access code, a password and a
 * list of channel records. Every value is a String except the channel list, and each accessor only
 * reads or writes its field.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one and breaks reading earlier serialized devices.
 */
public class DeviceInfoBean implements Serializable {

    public String accessCode;
    public String aiNum;
    public String cameraType;
    /**
     * Java serialization needs each list element to be serializable, which DeviceChannelInfoBean
     * is, and the list implementation must be serializable too. The list may be null when no
     * channels were set.
     */
    public List<DeviceChannelInfoBean> channels;
    /**
     * cloudStorageDays is text, so callers must parse it before doing arithmetic.
     */
    public String cloudStorageDays;
    public String configStatus;
    public String deviceName;
    public String firmwareVersion;
    /**
     * Latitude and longitude are Strings, so any numeric use needs parsing first, and a
     * non-numeric value fails at that point, not here.
     */
    public String latitude;
    public String longitude;
    public String manufacturer;
    public String modelId;
    public String modelName;
    /**
     * The password is an ordinary field, not transient, so it is included whenever this object is
     * Java-serialized.
     */
    public String password;
    public String position;
    public String sipDomain;
    public String sipIp;
    public String sipNum;
    /**
     * sipPort is a String, not an int, so range checking is left to callers.
     */
    public String sipPort;
    public String sn;
    public String status;

    public String getAccessCode() {
        return accessCode;
    }

    public String getAiNum() {
        return aiNum;
    }

    public String getCameraType() {
        return cameraType;
    }

    public List<DeviceChannelInfoBean> getChannels() {
        return channels;
    }

    public String getCloudStorageDays() {
        return cloudStorageDays;
    }

    public String getConfigStatus() {
        return configStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPassword() {
        return password;
    }

    public String getPosition() {
        return position;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    public String getSipIp() {
        return sipIp;
    }

    public String getSipNum() {
        return sipNum;
    }

    public String getSipPort() {
        return sipPort;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setAiNum(String aiNum) {
        this.aiNum = aiNum;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public void setChannels(List<DeviceChannelInfoBean> channels) {
        this.channels = channels;
    }

    public void setCloudStorageDays(String cloudStorageDays) {
        this.cloudStorageDays = cloudStorageDays;
    }

    public void setConfigStatus(String configStatus) {
        this.configStatus = configStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSipDomain(String sipDomain) {
        this.sipDomain = sipDomain;
    }

    public void setSipIp(String sipIp) {
        this.sipIp = sipIp;
    }

    public void setSipNum(String sipNum) {
        this.sipNum = sipNum;
    }

    public void setSipPort(String sipPort) {
        this.sipPort = sipPort;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
