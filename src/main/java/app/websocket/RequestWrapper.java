package app.websocket;

import app.buffer.Message2;

import e.j.a0;
import e.j.t;

/**
 * Every accessor returns the value given at construction, which may be null.
 */
public class RequestWrapper extends a0 {
	
	public final t request;
	public final Message2 body;

	public RequestWrapper(BodyFactory factory, t request, Message2 bodyT){
		this.request = request;
		this.body = bodyT;
	}

	@Override
	public t w() {
		return this.request;
	}

	@Override
	public Message2 y() {
		return this.body;
	}

	@Override
	public long v() {
		// Always -1L, whatever the body.
		return -1L;
	}

}
