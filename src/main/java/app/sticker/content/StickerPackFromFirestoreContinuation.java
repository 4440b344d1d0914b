package app.sticker.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "app.sticker.content.ContentFileParser", f = "ContentFileParser.kt", l = {46}, m = "getStickersFromFirestore")
public final class StickerPackFromFirestoreContinuation extends ContinuationImpl {
    // Holds the state of the suspended getStickersFromFirestore call between its suspension and
    // its resumption.
    public Object L$0;
    public int label;
    public Object result;
    public final ContentFileParser parser;

    public StickerPackFromFirestoreContinuation(ContentFileParser contentFileParser, Continuation completion) {
        super(completion);
        this.parser = contentFileParser;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resumption, because the state in this object carries the
        // call forward.
        return this.parser.getStickersFromFirestore(null, this);
    }
}
