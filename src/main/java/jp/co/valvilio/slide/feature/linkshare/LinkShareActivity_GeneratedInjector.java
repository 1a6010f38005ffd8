/*
 * Lets a component inject dependencies into a given LinkShareActivity instance.
 */
package jp.co.valvilio.slide.feature.linkshare;

public interface LinkShareActivity_GeneratedInjector {
   void injectLinkShareActivity(LinkShareActivity linkShareActivity);
}
