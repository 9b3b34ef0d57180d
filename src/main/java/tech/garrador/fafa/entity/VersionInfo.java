package tech.garrador.fafa.entity;

/** The version record of the update check, under the name the update screens use for it. */
public class VersionInfo extends Version {
}
