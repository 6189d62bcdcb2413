package converter;

import h5.d0_2;
import h5.j0_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import q4.e_2;
import q4.t_2;

import s5.h_2;

/**
 * Convert an object to JSON
 */
final class GsonRequestBodyConverter<T> implements h_2<T, j0_2> {
  /**
   * The declared charset must match the UTF-8 writer below, or the receiver decodes the bytes
   * wrongly.
   */
  private static final d0_2 JSON_MEDIA_TYPE = d0_2.b("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final e_2 gson;
  private final t_2<T> adapter;

  GsonRequestBodyConverter(e_2 gson, t_2<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public j0_2 a(T value) throws IOException {
    r5.c_2 buffer = new r5.c_2();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.o0(), UTF_8);
    x4.c_2 jsonWriter = gson.k(writer);
    adapter.d(jsonWriter, value);
    // Close before reading the buffer, since the OutputStreamWriter holds bytes until flushed.
    jsonWriter.close();
    return j0_2.c(JSON_MEDIA_TYPE, buffer.r0());
  }
}
