/*
 * Calls one of two composables again from a recompose scope, reusing five generic captured slots
 * whose meaning depends on kind. For kind 0 the slots hold an AsyncImagePainter, a URL string, an
 * Alignment, a ContentScale and a ColorFilter, which go to AsyncImageKt.b. For any other kind the
 * same slots hold a search function, a SearchContent.Web, a Map, a result callback and a
 * Function2, which go to WebViewCard.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImagePainter;

import java.util.Map;

import jp.co.valvilio.slide.feature.search.domain.model.SearchContent;
import jp.co.valvilio.slide.feature.search.uiComponent.home.WebViewCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageOrWebCardLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * These slots are named after their kind 0 use. The other branch casts them to different
     * types, so values captured for the wrong kind fail with ClassCastException at invoke time.
     */
    public final Object painter;
    public final Object imageUrl;
    public final Object alignment;
    public final Object contentScale;
    public final Object colorFilter;
    public final int changedFlags;

    public ImageOrWebCardLambda(Modifier modifier, Object painter, Object imageUrl, Object alignment,
                                Object contentScale, Object colorFilter, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.painter = painter;
        this.imageUrl = imageUrl;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0 -> {
                AsyncImagePainter painterObj = (AsyncImagePainter) painter;
                String imageUrlStr = (String) imageUrl;
                Alignment alignmentObj = (Alignment) alignment;
                ContentScale contentScaleObj = (ContentScale) contentScale;
                ColorFilter colorFilterObj = (ColorFilter) colorFilter;
                Composer composerObject = (Composer) o;
                ((Integer) o1).getClass();
                // Setting the low bit before updateChangedFlags forces the restarted image call to
                // run; for example, captured flags of 0 become 1.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AsyncImageKt.b(modifier, painterObj, imageUrlStr, alignmentObj, contentScaleObj, colorFilterObj, composerObject, changedFlags2);
                return Unit.INSTANCE;
            }
            default -> {
                // In this branch painter holds the search function, imageUrl the web content,
                // alignment the map, contentScale the result callback and colorFilter the extra
                // Function2.
                Function1 searchFunction = (Function1) painter;
                SearchContent.Web webContentObj = (SearchContent.Web) imageUrl;
                Map mapObj = (Map) alignment;
                Function1 onResultCallback = (Function1) contentScale;
                Function2 includeNativeFallbackLobLambda = (Function2) colorFilter;
                Composer composerObject = (Composer) o;
                ((Integer) o1).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // modifier is the only slot with the same type and position in both branches.
                WebViewCardKt.WebViewCard(modifier, searchFunction, webContentObj, mapObj, onResultCallback, includeNativeFallbackLobLambda, composerObject, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
