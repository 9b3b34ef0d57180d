// Stand-in for android.net.http.AndroidHttpClient (gone from the platform): an Apache HttpClient that sends each request through HttpURLConnection.
package android.net.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

public final class AndroidHttpClient implements HttpClient {
    private final String userAgent;
    private final HttpParams params = new BasicHttpParams();

    private AndroidHttpClient(String userAgent) {
        this.userAgent = userAgent;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    @Override
    public HttpParams getParams() {
        return params;
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        return null;
    }

    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return send(request.getURI(), request);
    }

    @Override
    public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
        return execute(request);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {
        return send(URI.create(target.toURI()).resolve(request.getRequestLine().getUri()), request);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {
        return execute(target, request);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException {
        return handler.handleResponse(execute(request));
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException {
        return execute(request, handler);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler) throws IOException {
        return handler.handleResponse(execute(target, request));
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException {
        return execute(target, request, handler);
    }

    private HttpResponse send(URI uri, HttpRequest request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
        String method = request.getRequestLine().getMethod();
        if ("PATCH".equals(method)) {
            c.setRequestMethod("POST");
            c.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        } else {
            c.setRequestMethod(method);
        }
        c.setConnectTimeout(request.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0));
        c.setReadTimeout(request.getParams().getIntParameter(CoreConnectionPNames.SO_TIMEOUT, 0));
        c.setRequestProperty("User-Agent", userAgent);
        for (Header h : request.getAllHeaders()) c.addRequestProperty(h.getName(), h.getValue());
        HttpEntity body = request instanceof HttpEntityEnclosingRequest ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
        if (body != null) {
            c.setDoOutput(true);
            if (body.getContentType() != null) c.setRequestProperty("Content-Type", body.getContentType().getValue());
            try (OutputStream out = c.getOutputStream()) {
                body.writeTo(out);
            }
        }
        int code = c.getResponseCode();
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, c.getResponseMessage());
        for (Map.Entry<String, List<String>> e : c.getHeaderFields().entrySet()) {
            if (e.getKey() == null) continue;
            for (String v : e.getValue()) response.addHeader(e.getKey(), v);
        }
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        if (in != null) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(in);
            entity.setContentLength(c.getContentLengthLong());
            if (c.getContentType() != null) entity.setContentType(c.getContentType());
            response.setEntity(entity);
        }
        return response;
    }
}
