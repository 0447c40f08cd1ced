// Replacement for the sticker library's StickerView (see README): only its listener interface is
// used here; StickerLayout is the view.
package com.xiaopo.flying.sticker;

public class StickerView {
    /**
     * Nothing here calls these. The library's StickerView reports each operation.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}
