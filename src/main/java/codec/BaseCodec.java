package codec;

/**
 * Base of the stateless shared instances (EmptyCodec); it holds nothing itself.
 */
public abstract class BaseCodec {
}
