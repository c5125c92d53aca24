/*
 * Marks a public no-argument String getter on a request-parameter class as one HTTP parameter,
 * giving its name and where it goes.
 */
package app.network.request;

import com.calnolor.wheat.ability.component.http.ParamPlace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpParam {

    String paramName();

    ParamPlace paramPlace() default ParamPlace.URL;
}
