/*
 * Holds the app's configuration as public fields with getters and setters. The fields are filled
 * either directly or through the nested Builder, whose build() creates a fresh instance and copies
 * the builder's values into it through the setters. AppHelper.init keeps the result in a static
 * field, and the Flurry session reads its API key from it.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {
    public String apiKey;
    public String title;
    public List<String> tags;

    /**
     * Defaults to false; isRated and isDebug both return this one field, so setting it true
     * changes both answers.
     */
    public boolean rated = false;

    public String message;
    public String footer;
    public String packageName;
    public String summary;
    public boolean analyticsEnabled;
    public boolean interstitialEnabled;

    /**
     * Nothing sets it, so the reminder notification uses this default channel.
     */
    public String notificationChannelId = "reminder";

    public String getPackageName() {
        return packageName;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isRated() {
        return rated;
    }

    /**
     * There is no separate debug field: rated is the flag the code treats as debug.
     */
    public boolean isDebug() {
        return rated;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }

    public void setInterstitialEnabled(boolean interstitialEnabled) {
        this.interstitialEnabled = interstitialEnabled;
    }

    @SuppressWarnings("WeakerAccess")
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @SuppressWarnings("unused")
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @SuppressWarnings("unused")
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Stores the list reference itself, so an instance built by the Builder shares the builder's
     * tag list.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    // The legacy setters below intentionally do nothing.
    @SuppressWarnings({"unused", "deprecation"})
    private void setLegacyPackageName(String packageName) {}

    @SuppressWarnings({"unused", "deprecation"}) public void setLegacySummary(String summary) {}

    @SuppressWarnings({"unused", "deprecation"}) public void setLegacyMessage(String message) {}

    /**
     * Collects values through chained methods; fields with no chained method, such as
     * analyticsEnabled, interstitialEnabled and the legacy package name and summary, are set by
     * assigning the public field.
     */
    public static class Builder {
        public String title;
        public List<String> tags = new ArrayList<>();
        public boolean rated = false;
        public String message;
        private String footer;
        public String legacyPackageName;
        private String summary;
        public boolean analyticsEnabled;
        public boolean interstitialEnabled;
        public String apiKey;
        public String legacyMessage;
        private String packageName;
        public String legacySummary;

        /**
         * Stores the API key and seeds the tag list with two fixed entries, so every built
         * instance starts with them; callers can append more through the public tags list before
         * build().
         */
        public Builder(@SuppressWarnings("SameParameterValue") String apiKey) {
            this.apiKey = apiKey;
            tags.add("b6e04180-5707-4261-b9a4-1fe226565bde");
            tags.add("78b9c31b-1251-4f99-bb92-ed42c5153836");
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder rated(boolean rated) {
            this.rated = rated;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder footer(String footer) {
            this.footer = footer;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder message(String message) {
            this.message = message;
            return this;
        }


        @SuppressWarnings({"deprecation", "UnusedReturnValue"})
        public Builder legacyMessage(String message) {
            this.legacyMessage = message;
            return this;
        }

        /**
         * Each call returns a new AppSettings, but all of them hold the same tags list object, so
         * a tag added after one build() also shows up in instances built earlier.
         */
        public AppSettings build() {
            AppSettings settings = new AppSettings();

            settings.setTitle(title);
            settings.setApiKey(apiKey);
            settings.setTags(tags);
            settings.setRated(rated);

            // The three legacy setters have empty bodies, so legacyMessage, legacyPackageName and
            // legacySummary never reach the built instance.
            settings.setLegacyMessage(legacyMessage);
            settings.setFooter(footer);
            settings.setMessage(message);

            settings.setLegacyPackageName(legacyPackageName);
            settings.setLegacySummary(legacySummary);
            settings.setPackageName(packageName);
            settings.setSummary(summary);

            // Both flags stay false unless the caller assigned the builder's public fields before
            // build().
            settings.setAnalyticsEnabled(analyticsEnabled);
            settings.setInterstitialEnabled(interstitialEnabled);

            return settings;
        }
    }
}
