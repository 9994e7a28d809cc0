// Loaded into offline lesson pages. A web view request does not carry its body, so each request
// body is handed to the app (window.offlineInterceptor, WebBridge) under "METHOD: absolute URL"
// before it is sent; the app answers the request with that body. window.close() leaves the lesson.
(function () {
    var bridge = window.offlineInterceptor;
    if (!bridge) {
        return;
    }
    var open = XMLHttpRequest.prototype.open;
    var send = XMLHttpRequest.prototype.send;
    XMLHttpRequest.prototype.open = function (method, url) {
        this.offlineMethod = String(method).toUpperCase();
        this.offlineUrl = new URL(url, document.baseURI).href;
        return open.apply(this, arguments);
    };
    XMLHttpRequest.prototype.send = function (body) {
        if (body !== undefined && body !== null) {
            bridge.interceptSend(this.offlineMethod, this.offlineUrl, String(body));
        }
        return send.apply(this, arguments);
    };
    window.close = function () {
        bridge.windowClose();
    };
})();
