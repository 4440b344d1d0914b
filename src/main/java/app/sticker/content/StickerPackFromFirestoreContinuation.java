package app.sticker.content;

import k.n.d;
import k.n.k.a.e;

@e(c = "com.elvenia.stickermaker.content.ContentFileParser", f = "ContentFileParser.kt", l = {46}, m = "getStickerPackFromFirestore")
public final class StickerPackFromFirestoreContinuation extends k.n.k.a.c_2 {
    // Holds the state of the suspended getStickerPackFromFirestore call between its suspension and
    // its resumption.
    public Object L$0;
    public int label;
    public Object result;
    public final ContentFileParser parser;

    public StickerPackFromFirestoreContinuation(ContentFileParser contentFileParser, d completion) {
        super(completion);
        this.parser = contentFileParser;
    }

    @Override
    public final Object m(Object value) {
        this.result = value;
        // flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resumption, because the state in this object carries the
        // call forward.
        return this.parser.getStickerPackFromFirestore(null, this);
    }
}
