/*
 * Pairs a UseCaseHeader with a list of CameraX UseCase objects. The Builder starts with an empty
 * list and no header.
 */
package o;

import androidx.camera.core.UseCase;

import java.util.ArrayList;
import java.util.List;

public final class UseCaseCollection {
    public final List<UseCase> items;
    public final UseCaseHeader header;

    public static final class Builder {
        public UseCaseHeader header;
        public final List<UseCase> items;

        public Builder() {
            this.items = new ArrayList<>();
        }
    }

    public UseCaseCollection(UseCaseHeader header, List<UseCase> list) {
        this.header = header;
        // The list is stored by reference, so later changes to it show through items.
        this.items = list;
    }
}
