/*
 * Carries settings that all processors can read: root and location strings, a map of downloader
 * locations, flags for SHA use and e-mail, e-mail sender properties, certificate data and a source
 * string. Instances are made by filling a nested Builder with chained setters and calling build(),
 * which copies every builder field into this object's final fields. Nothing is checked or
 * defaulted on the way, so any value not set on the builder comes out of a getter as null or
 * false. Fields can't be reassigned after construction.
 */
package ch.torrivo.biodb.commons.model;

import ch.torrivo.biodb.commons.email.model.EmailSenderProperties;

import java.io.Serializable;
import java.util.Map;

/**
 * Contains properties available to all processors.
 * 
 */
public class GlobalProperties implements Serializable
{
    /**
     * Changing this value makes data serialized under the old value unreadable, because
     * deserialization rejects a mismatched class version.
     */
    private static final long serialVersionUID = 1L;

    private final String biodbRoot;

    private final String cisLocation;

    /**
     * Kept as the same map instance the builder was given, with no copy, so changes the caller
     * makes to that map later are seen through the getter.
     */
    private final Map<String, String> downloadersLocations;

    private final boolean useSHA;

    private final boolean sendEmail;

    private final EmailSenderProperties emailProperties;

    /**
     * Held separately from sendEmail; the builder sets each flag on its own and nothing here
     * checks that the two agree.
     */
    private final boolean isSendmailUsed;

    private final String certsLocation;

    private final String cisCertificate;

    private final String source;

    /**
     * Build global properties object
     * 
     *
     */
    public static class Builder
    {
        /**
         * Builder fields start as null or false, and any that are not set before build() pass
         * those defaults straight into the built object.
         */
        private String biodbRoot;

        private String cisLocation;

        private Map<String, String> downloadersLocations;

        private boolean useSHA;

        private boolean sendEmail;

        private EmailSenderProperties emailProperties;

        private boolean isSendmailUsed;

        private String certsLocation;

        private String cisCertificate;

        private String source;

        /**
         * Each setter stores its argument and returns the same builder so calls can be chained;
         * calling a setter twice keeps the last value.
         */
        public Builder biodbRoot(final String biodbRoot)
        {
            this.biodbRoot = biodbRoot;
            return this;
        }

        public Builder cisLocation(final String cisLocation)
        {
            this.cisLocation = cisLocation;
            return this;
        }

        public Builder downloadersLocations(final Map<String, String> downloadersLocations)
        {
            this.downloadersLocations = downloadersLocations;
            return this;
        }

        public Builder useSHA(final boolean useSHA)
        {
            this.useSHA = useSHA;
            return this;
        }

        public Builder sendEmail(final boolean sendEmail)
        {
            this.sendEmail = sendEmail;
            return this;
        }

        public Builder emailProperties(final EmailSenderProperties emailProperties)
        {
            this.emailProperties = emailProperties;
            return this;
        }

        /**
         * Despite its getter-like name, this sets the flag on the builder and returns the builder.
         */
        public Builder isSendmailUsed(final boolean isSendmailUsed)
        {
            this.isSendmailUsed = isSendmailUsed;
            return this;
        }

        public Builder certsLocation(final String certsLocation)
        {
            this.certsLocation = certsLocation;
            return this;
        }

        public Builder cisCertificate(final String cisCertificate)
        {
            this.cisCertificate = cisCertificate;
            return this;
        }

        public Builder source(final String source)
        {
            this.source = source;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values, so one builder can
         * produce several instances, and later setter calls don't change objects already built.
         */
        public GlobalProperties build()
        {
            return new GlobalProperties(this);
        }
    }

    /**
     * Public, so it can be called directly with a builder; a null builder fails with a
     * NullPointerException on the first field read.
     */
    public GlobalProperties(final Builder builder)
    {
        this.biodbRoot = builder.biodbRoot;
        this.cisLocation = builder.cisLocation;
        this.downloadersLocations = builder.downloadersLocations;
        this.useSHA = builder.useSHA;
        this.sendEmail = builder.sendEmail;
        this.emailProperties = builder.emailProperties;
        this.isSendmailUsed = builder.isSendmailUsed;
        this.certsLocation = builder.certsLocation;
        this.cisCertificate = builder.cisCertificate;
        this.source = builder.source;
    }

    public String getBiodbRoot()
    {
        return biodbRoot;
    }

    public String getCisLocation()
    {
        return cisLocation;
    }

    public Map<String, String> getDownloadersLocations()
    {
        return downloadersLocations;
    }

    public boolean isUseSHA()
    {
        return useSHA;
    }

    public boolean isSendEmail()
    {
        return sendEmail;
    }

    public EmailSenderProperties getEmailProperties()
    {
        return emailProperties;
    }

    public boolean isSendmailUsed()
    {
        return isSendmailUsed;
    }

    public String getCertsLocation()
    {
        return certsLocation;
    }

    public String getCisCertificate()
    {
        return cisCertificate;
    }

    public String getSource()
    {
        return source;
    }

}
