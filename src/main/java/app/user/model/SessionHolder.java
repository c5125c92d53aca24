package app.user.model;

/**
 * Shared through the static instance; every field starts null until assigned.
 */
public class SessionHolder {
    public static final SessionHolder instance = new SessionHolder();

    public String userId;
    public String token;
    public String userName;
    /** "1" main account, "2" sub account (pref "usertype"). */
    public String userType;
    /** The main account's id (pref "tenantId"). */
    public String tenantId;
}
