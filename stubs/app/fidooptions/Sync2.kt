// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: FIDO2 public-key credential options.
package app.fidooptions

class CredentialOptions
