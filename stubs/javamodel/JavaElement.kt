// Plain declaration of kotlin-reflect's Java model element (app/notification/JavaElementWrapper).
package javamodel

interface JavaElement
