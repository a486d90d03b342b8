/*
 * Immutable bundle of schema, sync configuration and metadata; the constructor takes them in a
 * different order than the fields are declared.
 */
package signatures;

import metadata.Metadata;
import schema.Schema;
import sync.SyncConfiguration;

public final class SessionContext {
    public final Metadata metadata;
    public final Schema schema;
    public final SyncConfiguration sync;

    public SessionContext(Schema schema, SyncConfiguration syncConfiguration, Metadata metadata) {
        this.schema = schema;
        this.sync = syncConfiguration;
        this.metadata = metadata;
    }
}
