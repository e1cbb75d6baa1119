/*
 * A single shared instance of a BaseCodec subclass adding no members.
 */
package task.dispatch;

import codec.BaseCodec;

public final class EmptyCodec extends BaseCodec {
    public static final EmptyCodec instance = new EmptyCodec();
}
