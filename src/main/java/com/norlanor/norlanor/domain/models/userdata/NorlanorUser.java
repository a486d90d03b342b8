/*
 * Stores one user as a Realm record, kept in private fields behind getter and setter pairs. A new
 * record gets a fresh BsonObjectId key and empty strings for the partition and both user ids.
 * email, fullName and providerId stay null, and both flags stay false, until a setter fills them.
 * Nothing here checks or links the values, so callers decide what goes in each field.
 */
package com.norlanor.norlanor.domain.models.userdata;

import io.realm.kotlin.types.RealmObject;
import io.realm.kotlin.types.annotations.PrimaryKey;
import org.mongodb.kbson.BsonObjectId;

/**
 * The app's record of a signed-in user: the Realm and auth-provider ids, the profile, and whether
 * the email is verified and the account anonymous. Written with plain setters, as its callers do.
 */
public class NorlanorUser implements RealmObject {
    /**
     * Each new instance gets its own generated key unless set_id replaces it.
     */
    @PrimaryKey
    private BsonObjectId _id = BsonObjectId.Companion.invoke();
    private String _partition = "";
    private String realmUserId = "";
    private String authProviderUserId = "";
    /**
     * These three have no default, so they read as null until set.
     */
    private String email;
    private String fullName;
    private String providerId;
    private boolean emailVerified;
    private boolean isAnonymous;

    public BsonObjectId get_id() { return _id; }
    public void set_id(BsonObjectId id) { _id = id; }
    public String get_partition() { return _partition; }
    public void set_partition(String partition) { _partition = partition; }
    public String getRealmUserId() { return realmUserId; }
    public void setRealmUserId(String realmUserId) { this.realmUserId = realmUserId; }
    public String getAuthProviderUserId() { return authProviderUserId; }
    public void setAuthProviderUserId(String authProviderUserId) { this.authProviderUserId = authProviderUserId; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getProviderId() { return providerId; }
    public void setProviderId(String providerId) { this.providerId = providerId; }
    public boolean getEmailVerified() { return emailVerified; }
    public void setEmailVerified(boolean emailVerified) { this.emailVerified = emailVerified; }
    /**
     * isAnonymous and getAnonymous both read the same flag, so either naming style sees one value;
     * setAnonymous is its only writer.
     */
    public boolean isAnonymous() { return isAnonymous; }
    public boolean getAnonymous() { return isAnonymous; }
    public void setAnonymous(boolean anonymous) { isAnonymous = anonymous; }
}
