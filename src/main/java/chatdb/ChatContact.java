package chatdb;

/**
 * One row of user_info, as the chat list reads it.
 */
public class ChatContact {
    public int id;
    public String name;
    public String online;
    public String typing;
    /**
     * profile holds the uprofile BLOB bytes; online and typing stay text.
     */
    public byte[] profile;
}
