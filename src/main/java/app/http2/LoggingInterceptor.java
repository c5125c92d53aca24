/*
 * An OkHttp interceptor that, while enabled, writes a readable dump of each request and its
 * response to Android's debug log under the given tag. The request dump is built before
 * chain.proceed and the response dump after it, each inside its own try/catch, so a failure while
 * logging only prints a stack trace and the call goes on. Bodies are printed only when isTextType
 * accepts the media type, isEncoded reports no encoding other than gzip, and isPrintable finds no
 * control characters near the start. appendFormatted then lays the text out by subtype. The
 * response body is read from copies of its buffer, so the caller can still consume it afterwards.
 */
package app.http2;

import android.text.TextUtils;
import android.util.Log;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

public class LoggingInterceptor implements Interceptor {
    /**
     * Charset used to decode a body whose media type names no charset.
     */
    public static final Charset utf8 = StandardCharsets.UTF_8;
    /**
     * Checked on every call; false makes intercept a plain pass-through with no logging or timing.
     */
    public boolean enabled;
    public final String tag;
    /**
     * Only controls the response body's content section; response headers, size and type are
     * logged either way.
     */
    public final boolean logResponseBody;

    public LoggingInterceptor(String tag, boolean logResponseBody) {
        this.enabled = true;
        // A null or empty tag falls back to "OkHttp".
        this.tag = TextUtils.isEmpty(tag) ? "OkHttp" : tag;
        this.logResponseBody = logResponseBody;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!this.enabled) {
            return chain.proceed(chain.request());
        } else {
            Request request = chain.request();

            try {
                // connection() can be null, for example in interceptors added with addInterceptor,
                // and then the protocol line is left out.
                Connection connection = chain.connection();
                StringBuilder requestLog = new StringBuilder(
                        " \n================================================================================================request'log start===============================================================================================\n");
                requestLog.append("method : ");
                requestLog.append(request.method());
                requestLog.append("\n");
                requestLog.append("url : ");
                requestLog.append(request.url());
                requestLog.append("\n");
                if (connection != null) {
                    requestLog.append("protocol : ");
                    requestLog.append(connection.protocol());
                    requestLog.append("\n");
                }
                requestLog.append('\n');
                Headers headers = request.headers();
                int i = 0;

                for (int size = headers.size(); i < size; ++i) {
                    String log = headers.name(i);
                    // Content-Type and Content-Length are skipped here because they are printed
                    // from the body below; unlike the response loop, they are skipped even when
                    // the request has no body.
                    if (!"Content-Type".equalsIgnoreCase(log) && !"Content-Length".equalsIgnoreCase(log)) {
                        requestLog.append(log);
                        requestLog.append(" : ");
                        requestLog.append(headers.value(i));
                        requestLog.append('\n');
                    }
                }

                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    requestLog.append("Content-Length : ");
                    // contentLength() is -1 when the length is unknown, and that value is printed
                    // as-is.
                    requestLog.append(requestBody.contentLength());
                    requestLog.append('\n');
                    MediaType mediaType = requestBody.contentType();
                    requestLog.append("Content-Type : ");
                    requestLog.append(mediaType);
                    requestLog.append('\n');
                    requestLog.append("\nrequestBody's content : \n");
                    // Content-Encoding is read from the request headers; an absent, identity or
                    // gzip encoding lets the body be printed.
                    if (mediaType != null && !isEncoded(headers)) {
                        if (isTextType(mediaType)) {
                            try {
                                // Serializes the body into a separate buffer; a non-printable body
                                // throws, and its message is appended in place of the content.
                                String buffer = this.readRequestBody(requestBody, mediaType);
                                appendFormatted(requestLog, buffer, mediaType);
                            } catch (Exception e) {
                                requestLog.append(e.getMessage());
                                requestLog.append('\n');
                            }
                        } else {
                            requestLog.append("maybe [file part], too large too print, ");
                            requestLog.append(requestBody.contentLength());
                            requestLog.append("-byte ignored!\n");
                        }
                    } else {
                        requestLog.append("encoded body omitted \n");
                    }
                }
                StringBuilder endLog = requestLog.append(
                        "================================================================================================request'log end===============================================================================================");
                Log.d(this.tag, endLog.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The measured time covers everything later in the chain, including the network
            // exchange; an exception from proceed is not caught here and reaches the caller.
            long startNs = System.nanoTime();
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

            try {

                StringBuilder responseLog = new StringBuilder(
                        " \n================================================================================================response'log start===============================================================================================\n");
                responseLog.append("url : ");
                responseLog.append(response.request().url());
                responseLog.append("\n");
                responseLog.append("code : ");
                responseLog.append(response.code());
                responseLog.append("\n");
                responseLog.append("protocol : ");
                responseLog.append(response.protocol());
                responseLog.append("\n");
                responseLog.append("message : ");
                responseLog.append(response.message());
                responseLog.append("\n");
                responseLog.append("time : ");
                responseLog.append(tookMs);
                responseLog.append("ms\n");
                responseLog.append('\n');
                Headers headers = response.headers();
                ResponseBody responseBody = response.body();
                int i = 0;

                for (int size = headers.size(); i < size; ++i) {
                    String log = headers.name(i);
                    // Content-Type and Content-Length are skipped only when a body exists, since
                    // they are printed from it below; with no body they appear in this list.
                    if (responseBody == null || !"Content-Type".equalsIgnoreCase(log) && !"Content-Length".equalsIgnoreCase(log)) {
                        responseLog.append(log);
                        responseLog.append(" : ");
                        responseLog.append(headers.value(i));
                        responseLog.append('\n');
                    }
                }

                if (responseBody != null) {
                    responseLog.append("Content-Length : ");
                    responseLog.append(responseBody.contentLength());
                    responseLog.append('\n');
                    MediaType mediaType = responseBody.contentType();
                    responseLog.append("Content-Type : ");
                    responseLog.append(mediaType);
                    responseLog.append('\n');
                    responseLog.append("\nresponseBody's content : \n");
                    // With logResponseBody false, the content heading is still written but nothing
                    // follows it.
                    if (this.logResponseBody) {
                        // hasBody is false for cases such as HEAD requests or 204 and 304
                        // responses, so those print the empty-body note.
                        if (!HttpHeaders.hasBody(response)) {
                            responseLog.append("body is empty! \n");
                        } else if (mediaType != null && !isEncoded(response.headers())) {
                            if (isTextType(mediaType)) {
                                try {
                                    // The response headers are passed in so a gzip body can be
                                    // inflated before it is printed.
                                    String buffer = this.readResponseBody(responseBody, headers, mediaType);
                                    appendFormatted(responseLog, buffer, mediaType);
                                } catch (Exception e) {
                                    responseLog.append(e.getMessage());
                                    responseLog.append('\n');
                                }
                            } else {
                                responseLog.append("maybe [file part], too large too print, ");
                                responseLog.append(responseBody.contentLength());
                                responseLog.append("-byte ignored!\n");
                            }
                        } else {
                            responseLog.append("encoded body omitted \n");
                        }
                    }
                }
                StringBuilder endLog = responseLog.append(
                        "================================================response'log end===============================================");
                Log.d(this.tag, endLog.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }


    /**
     * True for any Content-Encoding other than identity or gzip, compared case-insensitively; for
     * example "br" gives true, while "GZIP" or a missing header gives false.
     */
    public static boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity") && !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Appends msg by exact subtype: json and html are copied as-is, xml is re-indented with two
     * spaces, x-www-form-urlencoded is split into one pair per line, and anything else, such as
     * text/plain or "webviewhtml", is copied raw. A null or empty msg prints a placeholder line
     * instead. For example, "a=1&b=2" becomes "a=1\nb=2\n". Subtypes such as "svg+xml" do not
     * match "xml" and go to the raw branch.
     */
    public static void appendFormatted(StringBuilder stringBuilder, String msg, MediaType mediaType) {
        if (TextUtils.isEmpty(msg)) {
            stringBuilder.append("the content is empty");
            stringBuilder.append('\n');
        } else {
            String subtype = mediaType.subtype();
            if (!subtype.equals("json") && !subtype.equals("html")) {
                if (subtype.equals("xml")) {
                    try {
                        StreamSource source = new StreamSource(new StringReader(msg));
                        StreamResult result = new StreamResult(new StringWriter());
                        TransformerFactory transformerFactory = TransformerFactory.newInstance();
                        // Turns on the JAXP secure-processing feature for the parse of the logged
                        // text.
                        transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                        Transformer transformer = transformerFactory.newTransformer();
                        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                        transformer.transform(source, result);
                        // Adds a line break after the first '>' of the transformed output, so its
                        // first tag stands on a line of its own.
                        stringBuilder.append(result.getWriter().toString().replaceFirst(">", ">\n"));
                        stringBuilder.append('\n');
                    } catch (TransformerException e) {
                        e.printStackTrace();
                        stringBuilder.append(msg);
                        stringBuilder.append('\n');
                    }
                } else if (subtype.equals("x-www-form-urlencoded")) {
                    String[] parmsArray = msg.split("&");
                    String[] params = parmsArray;
                    int count = parmsArray.length;

                    for (int index = 0; index < count; ++index) {
                        String s = params[index];
                        stringBuilder.append(s);
                        stringBuilder.append("\n");
                    }
                } else {
                    stringBuilder.append(msg);
                    stringBuilder.append('\n');
                }
            } else {
                if (msg.length() == 0) {
                    stringBuilder.append("");
                } else {
                    stringBuilder.append(msg);
                }
                stringBuilder.append('\n');
            }
        }
    }

    /**
     * Copies at most the first 64 bytes, leaving the buffer untouched, and decodes up to 16 UTF-8
     * code points from them. Any ISO control character that is not whitespace makes the result
     * false; tabs and newlines pass. An empty buffer gives true. A multi-byte sequence cut off by
     * the end of the data raises EOFException, which counts as not printable.
     */
    public static boolean isPrintable(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
            buffer.copyTo(prefix, 0L, byteCount);

            for (int i = 0; i < 16; ++i) {
                if (prefix.exhausted()) {
                    break;
                }

                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static boolean isTextType(MediaType mediaType) {
        if (mediaType.type().equals("text")) {
            return true;
        } else if (mediaType.subtype().equals("json")) {
            return true;
        } else if (mediaType.subtype().equals("xml")) {
            return true;
        } else if (mediaType.subtype().equals("html")) {
            return true;
        } else if (mediaType.subtype().equals("webviewhtml")) {
            return true;
        } else {
            return mediaType.subtype().equals("x-www-form-urlencoded");
        }
    }

    /**
     * Writes the whole body into a fresh buffer and decodes it with the media type's charset, or
     * UTF-8 when none is named. An IOException while writing gives "" after a stack trace; a
     * non-printable body throws an Exception that carries the body length.
     */
    public final String readRequestBody(RequestBody requestBody, MediaType mediaType) throws Exception {
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = mediaType.charset(utf8);
            if (isPrintable(buffer)) {
                return buffer.readString(charset);
            } else {
                throw new Exception("maybe [file part], too large too print, " + requestBody.contentLength() + "-byte ignored!");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String readResponseBody(ResponseBody responseBody, Headers headers, MediaType mediaType) throws Exception {
        try {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes pulls the entire body into the source's own buffer.
            // That buffer is shared with whoever reads the response later, which is why it is only
            // cloned below and never read directly.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;

                try {
                    // The gzip source consumes a clone, and the inflated bytes go into a new
                    // buffer, leaving the source's buffer intact for the caller.
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null) {
                        gzippedResponseBody.close();
                    }

                }
            }

            Charset charset = mediaType.charset(utf8);
            if (isPrintable(buffer)) {
                // A declared length of 0 yields "", which appendFormatted prints as empty; an
                // unknown length of -1 still reads the buffered text.
                return responseBody.contentLength() != 0L ? buffer.clone().readString(charset) : "";
            } else {
                throw new Exception("maybe [file part], too large too print, " + responseBody.contentLength() + "-byte ignored!");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
