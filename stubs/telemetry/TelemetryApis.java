package telemetry;

import apis.Api;

import clients.ClientOptions;

/**
 * Stand-in for the Play services telemetry API key (not served).
 */
public final class TelemetryApis {
    public static final Api<ClientOptions> API = new Api<>("ClientTelemetry.API");
}
