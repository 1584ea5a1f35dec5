/*
 * Builds a lookup trie from emoji metadata read out of a ByteBuffer. create parses the buffer with
 * MetadataReader inside a tracing section, and the constructor then walks every entry. For each
 * one it writes the entry's codepoint into chars at two slots per index and inserts its codepoint
 * sequence under the root Node, whose end nodes hold the matching EmojiMetadata. Sequences that
 * share a prefix share nodes.
 */
package o;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MetadataRepo
{
    final Typeface mTypeface;
    final Node root;
    final MetadataList metadata;
    final char[] chars;
    
    private MetadataRepo(final Typeface mTypeface, final MetadataList metadata) {
        this.mTypeface = mTypeface;
        this.metadata = metadata;
        this.root = new Node(1024);
        // Two chars per entry, since a codepoint above the Basic Multilingual Plane needs a
        // surrogate pair; entry i starts at index 2i.
        this.chars = new char[metadata.size() << 1];
        this.processMetadata(metadata);
    }
    
    public static MetadataRepo create(final Typeface typeface, final ByteBuffer byteBuffer) throws IOException {
        try {
            Tracing.beginSection("EmojiCompat.MetadataRepo.create");
            return new MetadataRepo(typeface, MetadataReader.read(byteBuffer));
        }
        finally {
            // endSection runs even when reading or building throws, which keeps begin and end
            // paired.
            Tracing.endSection();
        }
    }
    
    private void processMetadata(final MetadataList metadataList) {
        for (int i = 0, count = metadataList.size(); i < count; ++i) {
            final EmojiMetadata emojiMetadata = new EmojiMetadata(this, i);
            Character.toChars(emojiMetadata.getMetadataItem().codepoint(), this.chars, i << 1);
            // Rejected before put, because a zero length would give end -1 and put would still
            // file the entry under its first codepoint.
            if (emojiMetadata.getMetadataItem().codepointsLength() <= 0) {
                throw new IllegalArgumentException("invalid metadata codepoint length");
            }
            // Example: a three-codepoint sequence passes end 2, building root, c0, c1, c2 and
            // storing the entry as c2's leaf; a later entry with the same sequence replaces that
            // leaf.
            this.root.put(emojiMetadata, 0, emojiMetadata.getMetadataItem().codepointsLength() - 1);
        }
    }
    
    static final class Node
    {
        /**
         * Keyed by codepoint, with one child per distinct next codepoint.
         */
        final SparseArray<Node> children;
        /**
         * Set only on the node that ends a sequence; a node can be both a leaf and a prefix of
         * longer sequences.
         */
        EmojiMetadata leaf;
        
        private Node() {
            this(1);
        }
        
        Node(final int capacity) {
            this.children = new SparseArray<Node>(capacity);
        }
        
        // walks down one child per codepoint from start to end, creating missing nodes, and stores the metadata at the last one
        final void put(final EmojiMetadata emojiMetadata, final int start, final int end) {
            Node children = this;
            int i = start;
            while (true) {
                final int codepoint = emojiMetadata.getMetadataItem().codepointAt(i);
                final SparseArray<Node> children2 = children.children;
                Node child;
                if (children2 == null) {
                    child = null;
                }
                else {
                    child = children2.get(codepoint);
                }
                Node node = child;
                if (child == null) {
                    node = new Node();
                    children.children.put(emojiMetadata.getMetadataItem().codepointAt(i), node);
                }
                // If more codepoints remain, descend into the node; otherwise this node ends the
                // sequence.
                if (end > i) {
                    children = node;
                    ++i;
                }
                else {
                    node.leaf = emojiMetadata;
                    break;
                }
            }
        }
    }
}
