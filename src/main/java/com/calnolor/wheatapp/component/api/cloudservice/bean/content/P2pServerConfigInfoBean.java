package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

/**
 * Reply of /evid/serverconfig: where the P2P server is.
 */
public class P2pServerConfigInfoBean {
    public String code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public String serverIp;
        public int serverPort;
        /** Title of the P2P device page (pref "p2pName"). */
        public String name;
    }
}
