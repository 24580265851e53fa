/*
 * Dagger factory that builds Serializer objects. Each get() call asks the stored Json provider for
 * a Json and passes it to newInstance, so every get() returns a new Serializer.
 */
package app.inject;

import javax.inject.Provider;
import kotlinx.serialization.json.Json;
import dagger.internal.Factory;

public final class SerializerFactory implements Factory {
  private final Provider<Json> provider;

  public SerializerFactory(Provider<Json> provider) {
    this.provider = provider;
  }

  @Override
  public Serializer get() {
    return newInstance(provider.get());
  }

  public static SerializerFactory create(Provider<Json> provider) {
    return new SerializerFactory(provider);
  }

  public static Serializer newInstance(Json json) {
    return new Serializer(json);
  }
}
