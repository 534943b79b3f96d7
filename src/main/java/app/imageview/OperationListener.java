package app.imageview;

/**
 * Listener of a StickerView's operations; the sticker's cut handle hands itself to it for removal.
 */
public interface OperationListener {
}
