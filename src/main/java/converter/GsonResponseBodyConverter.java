package converter;

import h5.l0_2;

import java.io.IOException;

import q4.e_2;
import q4.k_2;
import q4.t_2;

import s5.h_2;

/**
 * Convert a JSON response to a model object
 */
final class GsonResponseBodyConverter<T> implements h_2<l0_2, T> {
  private final e_2 gson;
  private final t_2<T> adapter;

  GsonResponseBodyConverter(e_2 gson, t_2<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T a(l0_2 value) throws IOException {
    x4.a jsonReader = gson.j(value.d());
    try {
      T result = adapter.b(jsonReader);
      // Trailing content after the first value is an error instead of being silently dropped.
      if (jsonReader.w0() != x4.b_2.END_DOCUMENT) {
        throw new k_2("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // The body is closed whether parsing succeeds or throws.
      value.close();
    }
  }
}
