package app.websocket;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.ws.WebSocketFrames;
import okio.BufferedSource;

/**
 * The body of one received websocket message. Every accessor returns the value given at
 * construction, which may be null.
 */
public class RequestWrapper extends ResponseBody {
	
	public final MediaType request;
	public final BufferedSource body;

	public RequestWrapper(WebSocketFrames factory, MediaType request, BufferedSource bodyT){
		this.request = request;
		this.body = bodyT;
	}

	@Override
	public MediaType contentType() {
		return this.request;
	}

	@Override
	public BufferedSource source() {
		return this.body;
	}

	@Override
	public long contentLength() {
		// Always -1L, whatever the body.
		return -1L;
	}

}
