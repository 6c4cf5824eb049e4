package com.alnevex;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Component scanning starts from this package, so beans must live under com.alnevex.
 */
@SpringBootApplication
public class AlnevexApplication {
    public static void main(String[] args) {
        SpringApplication.run(AlnevexApplication.class, args);
    }
}
