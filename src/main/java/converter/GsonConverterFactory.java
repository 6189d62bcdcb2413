package converter;

import h5.j0_2;
import h5.l0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import q4.e_2;
import q4.t_2;

import s5.h_2;
import s5.v_2;

/**
 * A {@linkplain h_2.a converter factory} which uses GSON to
 * convert to and from JSON.
 */
public final class GsonConverterFactory extends h_2.a {
  public static GsonConverterFactory create() {
    return fromGson(new e_2());
  }

  /**
   * Create an instance using {@code gson} for conversion. Encoding to JSON
   * will use UTF-8.
   */
  public static GsonConverterFactory fromGson(e_2 gson) {
    // Reject a null gson here rather than at the first conversion, far from the cause.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  private final e_2 gson;

  private GsonConverterFactory(e_2 gson) {
    this.gson = gson;
  }

  @Override
  public h_2<?, j0_2> c(Type type, Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, v_2 retrofit) {
    // Each call builds a fresh converter for the given type; all converters share this factory's
    // gson.
    t_2<?> adapter = gson.f(w4.a.b(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public h_2<l0_2, ?> d(Type type, Annotation[] annotations,
      v_2 retrofit) {
    t_2<?> adapter = gson.f(w4.a.b(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
