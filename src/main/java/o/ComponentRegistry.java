package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
  public final Map<Class<?>, Object> components;

  /**
   * The map is copied here, so later changes to the builder are not seen.
   */
  public ComponentRegistry(Builder builder) {
    //To ensure that the components map cannot be modified after creation,
    //convert the incoming mutable map into an unmodifiable one.
    components = Collections.unmodifiableMap(new HashMap<>(builder.components));
  }

  //Строитель для набора компонентов перед созданием {@link ComponentRegistry}.
  public static final class Builder {

    final Map<Class<?>, Object> components;

    /**
     * The package-private constructor means builders are created only within package o.
     */
    Builder() {
      components = new HashMap<>();
    }


  }

}
